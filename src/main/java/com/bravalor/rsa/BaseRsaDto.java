package com.bravalor.rsa;

import java.io.Serializable;

/**
 * Base class of the request DTOs.
 */
public class BaseRsaDto implements Serializable {
}
