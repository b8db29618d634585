/*
 * Starts an activity-result request for one registered key: launch looks the key up in the
 * registry's key-to-request-code map, records the key in the registry's launchedKeys list, and
 * passes the request code, contract and input to the registry's onLaunch. Registration must come
 * before launch, and unregister hands the key to the registry. Both kind branches of launch run
 * the same steps.
 */
package app.activity.result;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import resultcontract.ActivityResultContract;

public final class ActivityResultLauncherImpl extends ActivityResultLauncher {
    public final int kind;
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    public ActivityResultLauncherImpl(ActivityResultRegistry registry, String key, ActivityResultContract contract, int kind) {
        super();
        this.kind = kind;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    /**
     * Fails with IllegalStateException before touching launchedKeys when the key has no request
     * code, for example if it was never registered.
     */
    public final void launch(Object input) {
        switch (this.kind) {
            case 0: {
                ActivityResultRegistry registry = this.registry;
                ArrayList launchedKeys = registry.launchedKeys;
                LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
                String key = this.key;
                Object requestCode = keyToRequestCode.get(key);
                ActivityResultContract contract = this.contract;
                if (requestCode == null) {
                    throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
                }
                // The stored request code is boxed, so it is read back through Number.
                int code = ((Number) requestCode).intValue();
                // The key is added before onLaunch and removed again if onLaunch throws, so a
                // failed launch leaves launchedKeys as it was; ArrayList.remove drops only the
                // first equal entry.
                launchedKeys.add(key);
                try {
                    registry.onLaunch(code, contract, input);
                    return;
                } catch (Exception e) {
                    launchedKeys.remove(key);
                    throw e;
                }
            }
            default: {
                ActivityResultRegistry registry = this.registry;
                ArrayList launchedKeys = registry.launchedKeys;
                LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
                String key = this.key;
                Object requestCode = keyToRequestCode.get(key);
                ActivityResultContract contract = this.contract;
                if (requestCode == null) {
                    throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
                }
                int code = ((Number) requestCode).intValue();
                launchedKeys.add(key);
                try {
                    registry.onLaunch(code, contract, input);
                    return;
                } catch (Exception e) {
                    launchedKeys.remove(key);
                    throw e;
                }
            }
        }
    }

    /**
     * Delegates to the registry by key; the launcher's own fields stay unchanged, so later
     * launches depend only on what the registry's map then holds.
     */
    public void unregister() {
        this.registry.unregister(this.key);
    }
}
