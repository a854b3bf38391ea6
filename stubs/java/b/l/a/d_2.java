package b.l.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Hand-on for the shrunk name of androidx.fragment.app.DialogFragment: _b getDialog, Yb dismiss,
 * b(int,int) setStyle, j(boolean) setCancelable, a(FragmentManager,String) show; and, as in h_2 (the
 * shrunk Fragment), the real lifecycle callbacks call
 * the shrunk ones that subclasses override: c(Bundle) onCreate, a(LayoutInflater,ViewGroup,Bundle)
 * onCreateView, a(View,Bundle) onViewCreated, b(Bundle) onActivityCreated, Lb onStart, Kb onResume,
 * Jb onPause, Mb onStop, Hb onDestroyView, Fb onDestroy, a(int,int,Intent) onActivityResult,
 * a(int,String[],int[]) onRequestPermissionsResult. The shrunk getters hand on to the real ones.
 */
public class d_2 extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    public void c(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        b(savedInstanceState);
    }

    public void b(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Lb();
    }

    public void Lb() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Kb();
    }

    public void Kb() {
    }

    @Override
    public void onPause() {
        super.onPause();
        Jb();
    }

    public void Jb() {
    }

    @Override
    public void onStop() {
        super.onStop();
        Mb();
    }

    public void Mb() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Hb();
    }

    public void Hb() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Fb();
    }

    public void Fb() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        a(requestCode, permissions, grantResults);
    }

    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }

    public final Context db() {
        return getContext();
    }

    public final FragmentActivity Xa() {
        return getActivity();
    }

    public final Bundle bb() {
        return getArguments();
    }

    public final View ub() {
        return getView();
    }

    public final boolean xb() {
        return isAdded();
    }

    public final FragmentManager ib() {
        return getFragmentManager();
    }

    public final Fragment sb() {
        return getTargetFragment();
    }

    public final int tb() {
        return getTargetRequestCode();
    }

    public void m(Bundle args) {
        setArguments(args);
    }

    public final void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public final boolean e(String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    public final android.app.Dialog _b() {
        return getDialog();
    }

    public final void Yb() {
        dismiss();
    }

    public final void b(int style, int theme) {
        setStyle(style, theme);
    }

    public final void j(boolean cancelable) {
        setCancelable(cancelable);
    }

    public final void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
