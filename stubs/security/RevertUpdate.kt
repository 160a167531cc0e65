// Stands in for the beauty SDK's daily revert check of its licence (not in this build). The SDK
// asks its licence server whether the licence was revoked; there is no such server here, so the
// task only records when the check ran (the SDK's SHARED_REVERT_DURATION).
package security

import storage.PreferenceStore

object RevertUpdate {
    @JvmStatic
    val task = Runnable {
        PreferenceStore.of(app.AppContext.getContext()).putValue("SHARED_REVERT_DURATION", System.currentTimeMillis())
    }
}
