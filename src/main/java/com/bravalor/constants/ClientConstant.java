/*
 * Holds two HTTP timeout numbers, connection 3 and read 5, with no unit given.
 */
package com.bravalor.constants;

public interface ClientConstant {
    int HTTP_CONNECTION_TIMEOUT = 3 ;
    /** http读取超时时间 */
    int HTTP_READ_TIMEOUT = 5 ;
}
