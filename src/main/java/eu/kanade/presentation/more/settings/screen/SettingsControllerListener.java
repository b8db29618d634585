package eu.kanade.presentation.more.settings.screen;

import app.textfield.p1_2;

public final class SettingsControllerListener implements b1.a_2 {
    public final k2.i_2 target;

    public SettingsControllerListener(k2.i_2 target) {
        this.target = target;
    }

    /**
     * The value passed in is ignored; every call forwards only the stored target.
     */
    @Override
    public final void a(p1_2 value) {
        k2.i_2.a(target);
    }
}
