package com.solvivio.ui

/**
 * Top-level constant, reachable as com.solvivio.ui.TAG from any importing file.
 */
const val TAG = "Eaze"
