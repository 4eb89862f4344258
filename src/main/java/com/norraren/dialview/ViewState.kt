/*
 * Three view states, declared in the order PRE, UPDATE, NONE.
 */
package com.norraren.dialview

enum class ViewState {
    PRE, UPDATE, NONE,
}
