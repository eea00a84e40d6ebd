/*
 * Java imports these as static methods of ResultValues; anything other than a boxed Result, null
 * included, fails the cast.
 */
@file:JvmName("ResultValues")

package app.observers

/**
 * A kotlin.Result reaches Java observers as a plain object whose inner value Java cannot read.
 * These give its success value (null for a failure) and its failure (null for a success).
 */
fun successValue(result: Any?): Any? = (result as Result<*>).getOrNull()

fun failureOf(result: Any?): Throwable? = (result as Result<*>).exceptionOrNull()
