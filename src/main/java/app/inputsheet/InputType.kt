/*
 * Names the three input modes the bottom sheet applies to its fields.
 */
package app.inputsheet

enum class InputType { ALPHA_NUMERIC, NUMERIC, CAPS_ALPHA_NUMERIC }
