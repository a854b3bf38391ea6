/*
 * Encrypts and decrypts byte arrays with a key held in the Android keystore, and reports each
 * result through an ErrorCallback after background work. On API 23 and above, an AES key stored
 * under a fixed alias is used directly with AES/GCM, and each output starts with a 12-byte IV.
 * Below API 23, an RSA key pair under the same alias wraps a random 16-byte AES key, which is kept
 * Base64-encoded in preferences under "AES_Key". performSecurityTask makes sure the alias exists
 * before it dispatches to encrypt or decryptWithKey, and every keystore load stores its instance
 * in the shared keyStore field.
 */
package app.security

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import logging.core.Logger
import app.preferences.AppPreferences
import app.core.callback.ErrorCallback
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.BackgroundTask
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Calendar
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

object CryptoHelper {

    /**
     * The last loaded AndroidKeyStore. encryptWithRsa and decryptWithRsa dereference it with !!,
     * so one of the loading methods must run first; performSecurityTask does this through
     * isKeyPresent.
     */
    private var keyStore: KeyStore? = null

    /**
     * Only "ENCRYPTION" and "DECRYPTION" are handled. Any other task string does nothing, and the
     * listener is never called.
     */
    fun performSecurityTask(
        context: Context,
        taskToPerform: String,
        dataToPerformTaskOn: ByteArray,
        securityListener: ErrorCallback
    ) {
        // Both locals are captured by the two blocks: the background block writes them and the
        // completion block reads them.
        var resultOfTask: ByteArray? = null
        // An empty code means success. encrypt and decryptWithKey throw with the message
        // "ENCRYPTION_ERROR" or "DECRYPTION_ERROR", and that message becomes the code passed to
        // onError.
        var nativeErrorCode = ""

        // Key lookup and creation run on the calling thread, before any background work starts.
        if(!isKeyPresent()){
            createKeyIfMissing(context)
        }
        when (taskToPerform) {
            "ENCRYPTION" ->
                BackgroundTask.runInBackground({
                    try {
                        resultOfTask = encrypt(dataToPerformTaskOn)
                    } catch (e: SecurityException) {
                        nativeErrorCode = e.message.orEmpty()
                    }
                }, {
                    if (nativeErrorCode.isEmpty()) securityListener.onSuccess(taskToPerform, resultOfTask)
                    else securityListener.onError(taskToPerform, nativeErrorCode)
                })
            "DECRYPTION" ->
                BackgroundTask.runInBackground({
                    try {
                        // decryptWithKey can return null, and that null reaches onSuccess as the
                        // result.
                        resultOfTask = decryptWithKey(dataToPerformTaskOn)
                    } catch (e: SecurityException) {
                        nativeErrorCode = e.message.orEmpty()
                    }
                }, {
                    if (nativeErrorCode.isEmpty()) securityListener.onSuccess(taskToPerform, resultOfTask)
                    else securityListener.onError(taskToPerform, nativeErrorCode)
                })
        }
    }

    /**
     * On API 23+ the key comes from the keystore, and null is returned on the listed keystore
     * errors. A missing key makes the SecretKey cast throw, and the callers' catch-all turns that
     * into a SecurityException. Below 23 the wrapped AES key is read from preferences and
     * unwrapped with RSA, and any failure throws SecurityException.
     */
    private fun getSecretKey(): SecretKey? {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val loadedKeyStore = KeyStore.getInstance("AndroidKeyStore")
                // An AndroidKeyStore instance must be loaded with null before any alias lookup
                // works.
                loadedKeyStore.load(null)
                keyStore = loadedKeyStore
                loadedKeyStore.getKey("Amadeus Security", null) as SecretKey
            } catch (e: KeyStoreException) {
                Logger.logException(e, Log.getStackTraceString(e))
                null
            } catch (e: CertificateException) {
                Logger.logException(e, Log.getStackTraceString(e))
                null
            } catch (e: NoSuchAlgorithmException) {
                Logger.logException(e, Log.getStackTraceString(e))
                null
            } catch (e: IOException) {
                Logger.logException(e, Log.getStackTraceString(e))
                null
            } catch (e: UnrecoverableKeyException) {
                Logger.logException(e, Log.getStackTraceString(e))
                null
            }
        } else {
            try {
                val encKey = AppPreferences.getPreferences().getString("AES_Key", null)
                // A missing preference gives a null string here; the decode or the RSA step then
                // fails and lands in the catch.
                val decodedKeyBytes = Base64.decode(encKey, Base64.DEFAULT)
                val dKey = decryptWithRsa(decodedKeyBytes)
                // The unwrapped bytes are the 16 random bytes from generateAndStoreAesKey, so this
                // is an AES-128 key.
                SecretKeySpec(dKey, "AES")
            } catch (e: Exception) {
                Logger.logException(e, Log.getStackTraceString(e))
                throw SecurityException()
            }
        }
    }

    /**
     * The key is created only when the alias is absent. Errors are logged and swallowed, so a
     * failed creation shows up only when later key use throws.
     */
    @Suppress("DEPRECATION")
    private fun createKeyIfMissing(context: Context) {
        try {
            val loadedKeyStore = KeyStore.getInstance("AndroidKeyStore")
            loadedKeyStore.load(null)
            keyStore = loadedKeyStore
            if (!loadedKeyStore.containsAlias("Amadeus Security")) {
                val start = Calendar.getInstance()
                val end = Calendar.getInstance()
                // Only the RSA certificate branch uses this validity window, which runs from now
                // to 30 years ahead.
                end.add(Calendar.YEAR, 30)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val keyGenerator = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
                    )

                    // The AES key is allowed for both encryption and decryption in GCM with no
                    // padding. Turning off randomized encryption lets encrypt pass in its own IV.
                    keyGenerator.init(
                        KeyGenParameterSpec.Builder(
                            "Amadeus Security",
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        )
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setRandomizedEncryptionRequired(false)
                            .build()
                    )
                    keyGenerator.generateKey()
                } else {
                    // On this branch the alias holds an RSA key pair. The public key of its
                    // self-signed certificate wraps the AES key kept in preferences.
                    val spec = KeyPairGeneratorSpec.Builder(context)
                        .setAlias("Amadeus Security")
                        .setSubject(X500Principal("CN=Example Security"))
                        .setSerialNumber(BigInteger.TEN)
                        .setStartDate(start.time)
                        .setEndDate(end.time)
                        .build()
                    val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                    generator.initialize(spec)
                    generator.generateKeyPair()
                }
            }
        } catch (e: Exception) {
            Logger.logException(e, Log.getStackTraceString(e))
        }

    }

    /**
     * Any exception counts as "absent", which leads performSecurityTask to try creating the key.
     */
    private fun isKeyPresent(): Boolean {
        return try {
            val loadedKeyStore = KeyStore.getInstance("AndroidKeyStore")
            loadedKeyStore.load(null)
            keyStore = loadedKeyStore
            loadedKeyStore.containsAlias("Amadeus Security")
        } catch (e: Exception) {
            Logger.logException(e, Log.getStackTraceString(e))
            false
        }
    }

    /**
     * Encrypts with the certificate's public key. Closing the CipherOutputStream runs the final
     * cipher step, so the output is complete only after close.
     */
    private fun encryptWithRsa(input: ByteArray): ByteArray {
        val privateKeyEntry = keyStore!!.getEntry("Amadeus Security", null) as KeyStore.PrivateKeyEntry
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL")
        cipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.certificate.publicKey)
        val outputStream = ByteArrayOutputStream()
        val cipherOutputStream = CipherOutputStream(
            outputStream, cipher)
        cipherOutputStream.write(input)
        cipherOutputStream.close()
        return outputStream.toByteArray()
    }

    /**
     * Decrypts with the private key, reading one byte at a time until read returns -1, then copies
     * the collected bytes into an array.
     */
    private fun decryptWithRsa(encryptedData: ByteArray): ByteArray {
        val privateKeyEntry = keyStore!!.getEntry("Amadeus Security", null) as KeyStore.PrivateKeyEntry
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL")
        cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.privateKey)
        val cipherInputStream = CipherInputStream(
            encryptedData.inputStream(), cipher)
        val values = ArrayList<Byte>()
        var nextByte: Int = cipherInputStream.read()
        while (nextByte != -1) {
            values.add(nextByte.toByte())
            nextByte = cipherInputStream.read()
        }
        return values.toByteArray()
    }

    /**
     * Every failure, including a null key from getSecretKey, becomes
     * SecurityException("ENCRYPTION_ERROR"). On API 23+ a 10-byte input gives 12 IV bytes + 10
     * ciphertext bytes + 16 tag bytes = 38 bytes.
     */
    fun encrypt(valueToEncrypt: ByteArray): ByteArray {
        /*
            Depending on the version of the Android Platform,
            If it is M+, use the Android (KeyStore) Key to encrypt.
            Else use AES Key using BouncyCastle.
         */
        try {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // The 12-byte length must match the offset of 12 that decryptWithKey uses to split
                // the IV from the ciphertext.
                val iv = ByteArray(12)
                val sr = SecureRandom()
                sr.nextBytes(iv)
                cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(), GCMParameterSpec(128, iv))
                // Each value carries its own IV in front, so a later value can't replace it.
                iv + cipher.doFinal(valueToEncrypt)
            } else {
                // The first encryption below API 23 creates and stores the wrapped AES key, and
                // getSecretKey reads it back in the same call.
                val encKey = AppPreferences.getPreferences().getString("AES_Key", null)
                if (TextUtils.isEmpty(encKey)) {
                    generateAndStoreAesKey()
                }
                val cipher : Cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
                cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())
                cipher.doFinal(valueToEncrypt)
            }
        } catch (e: Exception) {
            Logger.logException(e, Log.getStackTraceString(e))
            throw SecurityException("ENCRYPTION_ERROR")
        }
    }

    /**
     * Returns null only on API 23+, when the IV-prefixed attempt fails its tag check and no
     * "encryptionIV" preference exists. Every other failure, including input shorter than 12
     * bytes, becomes SecurityException("DECRYPTION_ERROR").
     */
    private fun decryptWithKey(bs: ByteArray): ByteArray? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val decryptionCipher = Cipher.getInstance("AES/GCM/NoPadding")
                try {
                    decryptionCipher.init(Cipher.DECRYPT_MODE, getSecretKey(), GCMParameterSpec(128, bs, 0, 12))
                    return decryptionCipher.doFinal(bs, 12, bs.size - 12)
                } catch (e: AEADBadTagException) {
                    // A value stored before its IV came with it opens with the last stored IV.
                }
                // Fallback path: the whole input is treated as ciphertext, and the IV comes
                // Base64-encoded from preferences. Re-initialising the same cipher resets it after
                // the failed attempt.
                val ivBase64 = AppPreferences.getPreferences()
                    .getString("encryptionIV", null)
                if (!TextUtils.isEmpty(ivBase64)) {
                    decryptionCipher.init(
                        Cipher.DECRYPT_MODE, getSecretKey(),
                        GCMParameterSpec(128, Base64.decode(ivBase64, Base64.DEFAULT))
                    )
                    return decryptionCipher.doFinal(bs)
                }
            } else {
                val cipher: Cipher =
                    Cipher
                        .getInstance("AES/ECB/PKCS7Padding", "BC")
                cipher.init(Cipher.DECRYPT_MODE, getSecretKey())
                return cipher.doFinal(bs)
            }
            null
        } catch (e: Exception) {
            Logger.logException(e, Log.getStackTraceString(e))
            throw SecurityException("DECRYPTION_ERROR")
        }
    }

    /**
     * Makes 16 random bytes (an AES-128 key), wraps them with the RSA public key, and stores the
     * result Base64-encoded under "AES_Key". It relies on keyStore already holding the loaded
     * keystore.
     */
    private fun generateAndStoreAesKey() {
        val keyBytes = ByteArray(16)
        val sr = SecureRandom()
        sr.nextBytes(keyBytes)
        val encryptedKey: ByteArray = encryptWithRsa(keyBytes)
        val editor = AppPreferences.getPreferences().edit()
        editor.putString("AES_Key", Base64.encodeToString(encryptedKey, Base64.DEFAULT))
        editor.apply()
    }
}
