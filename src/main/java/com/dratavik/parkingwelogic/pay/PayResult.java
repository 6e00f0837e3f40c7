/*
 * Parses a PayTask.pay result string exactly as AlipayResult does, under this package's name.
 */
package com.dratavik.parkingwelogic.pay;

import com.dratavik.parkingwelogic.payment.AlipayResult;

/**
 * The result string that PayTask.pay returns, in the Alipay result format.
 */
public class PayResult extends AlipayResult {

    public PayResult(String raw) {
        super(raw);
    }
}
