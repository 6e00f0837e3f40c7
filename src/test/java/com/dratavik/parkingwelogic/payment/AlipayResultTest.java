/*
 * Feeds AlipayResult the brace-delimited key=value result string and checks what its getters
 * return. Each getter gives the text inside its pair of braces, so {} gives an empty memo and
 * {null} gives the literal word null. A string without these fields, such as ERROR, gives a null
 * status.
 */
package com.dratavik.parkingwelogic.payment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The payment result strings that the wallet's handlers read the status from. */
public class AlipayResultTest {

    @Test
    public void statusIsReadFromBothResultForms() {
        AlipayResult paid = new AlipayResult("resultStatus={9000};memo={};result={partner=\"P\"&out_trade_no=\"1\"&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("", paid.getMemo());
        assertEquals("6001", new AlipayResult("resultStatus={6001};memo={用户中途取消};result={}").getResultStatus());
        assertEquals("null", new AlipayResult("resultStatus={6001};memo={null};result={null}").getResult());
        assertEquals(null, new AlipayResult("ERROR").getResultStatus());
    }
}
