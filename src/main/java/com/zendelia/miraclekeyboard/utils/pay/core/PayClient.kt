/*
 * Runs a payment through an ordered list of interceptors while reporting each stage to a set of
 * listeners. The Builder collects interceptors and listeners, and build hands over its own lists,
 * so the client and the builder's fan-out listener share one listener list. launch reports prePay
 * first, then starts the chain at the first interceptor. Tying the client to a lifecycle lets the
 * owner's destruction drop a one-shot listener that is still waiting for a result.
 */
package com.zendelia.miraclekeyboard.utils.pay.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.utils.pay.core.interceptor.PayInterceptor

class PayClient private constructor(
    private val builder: Builder,
    private val interceptors: List<PayInterceptor>,
    private val payProcessListeners: MutableList<PayProcessListener>
) : DefaultLifecycleObserver {

    fun addLifecycleOwner(lifecycleOwner: LifecycleOwner?): PayClient {
        // Observing the owner is what makes onDestroy run later; a null owner leaves the client
        // unobserved.
        lifecycleOwner?.lifecycle?.addObserver(this@PayClient)
        return this
    }

    fun addProcessListener(payProcessListener: PayProcessListener?): PayClient {
        // Inserted at index 0 so that the next success, failure, cancel or onDestroy drops this
        // listener first.
        payProcessListener?.let { payProcessListeners?.add(0, it) }
        return this
    }

    /**
     * 从内部移除
     */
    fun removeProcessListener(payProcessListener: PayProcessListener?) {
        // A listener that is not in the list is left as is, and any exception thrown while
        // removing is absorbed.
        kotlin.runCatching {
            payProcessListeners?.remove(payProcessListener)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregistered first, so this client gets no more events from that owner.
        owner.lifecycle.removeObserver(this@PayClient)
        // Removes only the latest listener from addProcessListener, if one is still there.
        builder.removeOneShotListener()
        super.onDestroy(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun launch(request: PayRequest) {
        // Every listener hears prePay before any interceptor runs, even when no interceptor
        // handles the request.
        builder.corePayProcessListener.prePay(request)
        val chain = RealChain(
            interceptors = interceptors,
            request = request,
            index = 0,
            payProcessListener = builder.corePayProcessListener
        )
        // An interceptor that handles the method stops the walk here; otherwise the step past the
        // last interceptor reports payProcessEnd.
        chain.proceed(request)
    }

    fun getCoreProcessListener(): PayProcessListener {
        return builder.corePayProcessListener
    }

    class Builder {
        private val interceptors = mutableListOf<PayInterceptor>()
        private val payProcessListeners = mutableListOf<PayProcessListener>()
        fun addInterceptor(interceptor: PayInterceptor): Builder {
            this.interceptors.add(interceptor)
            return this
        }


        fun addListener(payProcessListener: PayProcessListener): Builder {
            this.payProcessListeners.add(payProcessListener)
            // Counted so that removeOneShotListener stops once only this many listeners remain.
            keptListeners++
            return this
        }

        /** Listeners from addListener sit at the end of the list and stay for every payment. */
        private var keptListeners = 0

        internal fun removeOneShotListener() {
            // With two kept listeners and one one-shot listener, 3 > 2 removes index 0; a second
            // call sees 2 > 2 and does nothing.
            if (payProcessListeners.size > keptListeners) payProcessListeners.removeAt(0)
        }

        fun build(): PayClient {
            // The builder passes itself and its live lists, so interceptors added to the builder
            // later also reach this client.
            return PayClient(this, interceptors, payProcessListeners)
        }

        /**
         * Fans each callback out to all listeners in list order. Success, failure, cancel and a
         * missing pay app then drop the first listener added with addProcessListener, so it lasts
         * for one result; those from addListener stay.
         */
        val corePayProcessListener = object : PayProcessListener {
            override fun checkClient(payRequest: PayRequest?, clientEnable: Boolean?) {
                payProcessListeners.forEach {
                    it.checkClient(payRequest, clientEnable)
                }
                // Only an explicit false counts as a missing app; true or null keeps the one-shot
                // listener.
                if (clientEnable == false) removeOneShotListener()
            }

            override fun prePay(payRequest: PayRequest?) {
                payProcessListeners.forEach {
                    it.prePay(payRequest)
                }
            }

            override fun paySuccess(payRequest: PayRequest?) {
                payProcessListeners.forEach {
                    it.paySuccess(payRequest)
                }
                removeOneShotListener()
            }

            override fun payFailed(payRequest: PayRequest?) {
                payProcessListeners.forEach {
                    it.payFailed(payRequest)
                }
                removeOneShotListener()
            }

            override fun payCancel(payRequest: PayRequest?) {
                payProcessListeners.forEach {
                    it.payCancel(payRequest)
                }
                removeOneShotListener()
            }

            // No listener is dropped here, so reaching payProcessEnd alone leaves a one-shot
            // listener in place.
            override fun payProcessEnd(payRequest: PayRequest?) {
                payProcessListeners.forEach {
                    it.payProcessEnd(payRequest)
                }
            }
        }
    }

}
