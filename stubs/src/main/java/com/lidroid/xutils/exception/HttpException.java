/*
 * Stand-in for the xUtils 2 HttpException: the failure type of an HTTP request (the app names it
 * only as a parameter type).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private static final long serialVersionUID = 1L;
}
