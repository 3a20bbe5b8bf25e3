package com.calbeto.aligram.models.responseProxy;

/**
 * The second proxy of the proxy6 answer, with the same fields as the first.
 */
public class ProxyId_1926499 extends ProxyId_1906930 {
}
