/*
 * Wraps one nullable message string in a value-equality data class.
 */
package com.solvivio.api.model

data class Message(val message: String?)
