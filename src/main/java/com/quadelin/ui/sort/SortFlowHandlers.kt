/*
 * Lets SortViewModel pass a handler object where catch, onStart and onCompletion expect a lambda.
 * Each overload is chosen by the handler's class and forwards to the kotlinx.coroutines operator
 * of the same name. The first argument is the flow collector, and for catch and onCompletion the
 * second is the throwable. Because each body passes a lambda, it calls the library operator and
 * not these overloads, so nothing recurses. A handler class without a matching overload here
 * cannot be passed at all.
 */
package com.quadelin.ui.sort

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

// SortViewModel hands its handler objects to catch, onStart and onCompletion: each handler's
// operator invoke is the action of that operator.

internal fun <T> Flow<T>.catch(handler: AgeInChangeListErrorHandler): Flow<T> = catch { handler(this, it) }
/**
 * catch sees only exceptions from upstream of it, never from the collector downstream; after the
 * handler returns, the flow completes normally.
 */
internal fun <T> Flow<T>.catch(handler: AnimalListErrorHandler): Flow<T> = catch { handler(this, it) }
internal fun <T> Flow<T>.catch(handler: BeautyListErrorHandler): Flow<T> = catch { handler(this, it) }
internal fun <T> Flow<T>.catch(handler: CartoonListErrorHandler): Flow<T> = catch { handler(this, it) }
internal fun <T> Flow<T>.catch(handler: CoolGuyListErrorHandler): Flow<T> = catch { handler(this, it) }
internal fun <T> Flow<T>.catch(handler: HumourListErrorHandler): Flow<T> = catch { handler(this, it) }
internal fun <T> Flow<T>.catch(handler: LivesListErrorHandler): Flow<T> = catch { handler(this, it) }
internal fun <T> Flow<T>.catch(handler: MillionaireListErrorHandler): Flow<T> = catch { handler(this, it) }
internal fun <T> Flow<T>.catch(handler: ProfessionalDragListErrorHandler): Flow<T> = catch { handler(this, it) }
internal fun <T> Flow<T>.catch(handler: WearStyleListErrorHandler): Flow<T> = catch { handler(this, it) }
/**
 * PassDialogTipsErrorHandler turns a failure into a toast event, so the tips flow ends without an
 * exception reaching its collector.
 */
internal fun <T> Flow<T>.catch(handler: PassDialogTipsErrorHandler): Flow<T> = catch { handler(this, it) }

/**
 * onStart runs the handler before the upstream flow is collected; anything a handler emitted
 * through the collector would come before the first upstream value.
 */
internal fun <T> Flow<T>.onStart(handler: AgeInChangeListNoOpAction): Flow<T> = onStart { handler(this) }
internal fun <T> Flow<T>.onStart(handler: AnimalListNoOpAction): Flow<T> = onStart { handler(this) }
internal fun <T> Flow<T>.onStart(handler: BeautyListNoOpAction): Flow<T> = onStart { handler(this) }
internal fun <T> Flow<T>.onStart(handler: CartoonListNoOpAction): Flow<T> = onStart { handler(this) }
internal fun <T> Flow<T>.onStart(handler: CoolGuyListNoOpAction): Flow<T> = onStart { handler(this) }
internal fun <T> Flow<T>.onStart(handler: HumourListStartHandler): Flow<T> = onStart { handler(this) }
internal fun <T> Flow<T>.onStart(handler: LivesListStartHandler): Flow<T> = onStart { handler(this) }
internal fun <T> Flow<T>.onStart(handler: MillionaireListStartHandler): Flow<T> = onStart { handler(this) }
internal fun <T> Flow<T>.onStart(handler: ProfessionalDragListStartHandler): Flow<T> = onStart { handler(this) }
internal fun <T> Flow<T>.onStart(handler: WearStyleListStartHandler): Flow<T> = onStart { handler(this) }
internal fun <T> Flow<T>.onStart(handler: PassDialogTipsStartHandler): Flow<T> = onStart { handler(this) }

/**
 * onCompletion gets null when the flow completed normally and the exception otherwise,
 * cancellation included; a failure already handled by an earlier catch arrives here as null.
 */
internal fun <T> Flow<T>.onCompletion(handler: AgeInChangeListNoOpErrorHandler): Flow<T> = onCompletion { handler(this, it) }
internal fun <T> Flow<T>.onCompletion(handler: AnimalListNoOpErrorHandler): Flow<T> = onCompletion { handler(this, it) }
internal fun <T> Flow<T>.onCompletion(handler: BeautyListNoOpErrorHandler): Flow<T> = onCompletion { handler(this, it) }
internal fun <T> Flow<T>.onCompletion(handler: CartoonListNoOpErrorHandler): Flow<T> = onCompletion { handler(this, it) }
internal fun <T> Flow<T>.onCompletion(handler: CoolGuyListNoOpErrorHandler): Flow<T> = onCompletion { handler(this, it) }
internal fun <T> Flow<T>.onCompletion(handler: HumourListCompletionHandler): Flow<T> = onCompletion { handler(this, it) }
internal fun <T> Flow<T>.onCompletion(handler: LivesListCompletionHandler): Flow<T> = onCompletion { handler(this, it) }
internal fun <T> Flow<T>.onCompletion(handler: MillionaireListCompletionHandler): Flow<T> = onCompletion { handler(this, it) }
internal fun <T> Flow<T>.onCompletion(handler: ProfessionalDragListCompletionHandler): Flow<T> = onCompletion { handler(this, it) }
internal fun <T> Flow<T>.onCompletion(handler: WearStyleListCompletionHandler): Flow<T> = onCompletion { handler(this, it) }
internal fun <T> Flow<T>.onCompletion(handler: PassDialogTipsCompletionHandler): Flow<T> = onCompletion { handler(this, it) }
