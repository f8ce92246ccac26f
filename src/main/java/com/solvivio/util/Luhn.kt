/*
 * Checks a string with the Luhn checksum after removing spaces, and requires at least two digits.
 */
package com.solvivio.util

/**
 * Luhn algorithm validator for arbitrary strings.
 */
object Luhn {

  fun isValid(input: String): Boolean {
    val trimmed = input.replace(" ", "")
    return valid(trimmed) && checksum(trimmed) % 10 == 0
  }

  private fun valid(input: String) = input.all { it.isDigit() } && input.length > 1

  private fun checksum(input: String) = addends(input).sum()

  private fun addends(input: String): List<Int> {
    val len = input.length
    return digits(input).mapIndexed { i, addend ->
      when ((len - i + 1) % 2 != 0) {
        true -> if (addend >= 5) (2 * addend) - 9 else 2 * addend
        false -> addend
      }
    }
  }

  private fun digits(input: String): List<Int> = input.map { Character.getNumericValue(it) }
}
