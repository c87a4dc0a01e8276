/*
 * Callback that receives the VersionModel reply of the version check.
 */
package com.solsatia.godown.listener;

import com.solsatia.godown.model.version_model.VersionModel;

public interface VersionListener {
    void onVersionResult(VersionModel versionModel);
}
