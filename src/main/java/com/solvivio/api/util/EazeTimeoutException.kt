/*
 * Unchecked exception that carries only a message and adds no fields.
 */
package com.solvivio.api.util

class EazeTimeoutException(message: String) : kotlin.Exception(message)
