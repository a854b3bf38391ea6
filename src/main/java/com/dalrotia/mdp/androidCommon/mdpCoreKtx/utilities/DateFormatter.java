/*
 * Formats dates with a pattern and a locale through either ICU's DateFormat or java's
 * SimpleDateFormat, chosen once in the constructor from the cached displayFormattedDate resource
 * value. Only the chosen formatter field is assigned. Both format and setTimeZone branch on
 * useIcuFormat to reach that field, so the flag and the assigned field must stay in step.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.resources.cache.ResourceCache;
import app.util.StringUtilsKt;

public final class DateFormatter {
	private SimpleDateFormat javaFormat;
	private DateFormat icuFormat;

	private Locale locale;
	/**
	 * Fixed at construction, so a later change to the resource value does not switch an existing
	 * instance to the other formatter.
	 */
	private boolean useIcuFormat;

	public DateFormatter(String pattern, Locale locale) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(pattern, "pattern");
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(locale, "locale");
		this.locale = locale;
		this.useIcuFormat = StringUtilsKt.toBoolean(ResourceCache.instance.getValue("displayFormattedDate"));
		if (this.useIcuFormat) {
			this.icuFormat = DateFormat.getPatternInstance(pattern, this.locale);
		} else {
			this.javaFormat = new SimpleDateFormat(pattern, this.locale);
		}
	}

	/**
	 * Takes Object because both formatters accept either a Date or a Number of epoch milliseconds.
	 */
	public final String format(Object date) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(date, "date");
		String formatted;
		if (this.useIcuFormat) {
			DateFormat dateFormat = this.icuFormat;
			if (dateFormat != null) {
				formatted = dateFormat.format(date);
				if (formatted != null)
					return formatted;
			}
		} else {
			SimpleDateFormat simpleDateFormat = this.javaFormat;
			if (simpleDateFormat != null) {
				formatted = simpleDateFormat.format(date);
				if (formatted != null)
					return formatted;
			}
		}
		// Returned when the active formatter field is null or its result is null, so callers
		// always get a non-null string.
		return "";
	}

	/**
	 * The java branch falls back to GMT when the id is unknown, because
	 * java.util.TimeZone.getTimeZone does that.
	 */
	public final void setTimeZone(String id) {
		kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(id, "id");
		if (this.useIcuFormat) {
			DateFormat dateFormat = this.icuFormat;
			if (dateFormat != null) {
				dateFormat.setTimeZone(TimeZone.getTimeZone(id));
			}
		} else {
			SimpleDateFormat simpleDateFormat = this.javaFormat;
			if (simpleDateFormat != null) {
				simpleDateFormat.setTimeZone(java.util.TimeZone.getTimeZone(id));
			}
		}
	}
}
