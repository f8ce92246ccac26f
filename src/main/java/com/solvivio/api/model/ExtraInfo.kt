/*
 * Pairs an invite code with its invite credit, held as a Double.
 */
package com.solvivio.api.model

data class ExtraInfo(val inviteCredit: Double, val inviteCode: String)
