/*
 * Offline-screen presenter that injects its dependencies from the shared component when
 * constructed.
 */
package com.solvivio.ui.features.offline

import com.solvivio.ui.features.BasePresenter

class OfflinePresenter(view: OfflineView) : BasePresenter<OfflineView>(view) {

    init {
        component.inject(this)
    }

}
