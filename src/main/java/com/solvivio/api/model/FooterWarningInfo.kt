/*
 * Wraps the array of Message values under footerWarningMessages.
 */
package com.solvivio.api.model

data class FooterWarningInfo(val footerWarningMessages: Array<Message>)
