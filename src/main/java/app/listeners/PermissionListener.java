/*
 * Implements b_2 with empty bodies for both of its methods, so neither callback changes any state.
 */
package app.listeners;

import b.d.a.b_2;

import com.pelrolor.motivatsioniecitaty.MainActivity;

import java.util.List;

public class PermissionListener implements b_2 {
    public final MainActivity activity;

    public PermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b(final List<String> deniedPermissions) {

    }
}
