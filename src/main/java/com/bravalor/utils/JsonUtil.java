/*
 * Shares one Jackson ObjectMapper for writing objects as JSON and reading JSON back. Reading goes
 * through a TypeReference, so a generic type such as SendMsgVo<Object> keeps its parameter.
 */
package com.bravalor.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {

    /**
     * Jackson's ObjectMapper can be shared across threads once configured, so one static instance
     * serves every call.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    /**
     * A value that cannot be written is raised unchecked, so callers declare nothing for it.
     */
    public static String toJson(Object object) {
        try {
            return OBJECT_MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Unlike toJson, read failures stay a checked JsonProcessingException for the caller to
     * handle.
     */
    public static <T> T toBean(String json, TypeReference<T> typeReference) throws JsonProcessingException {
        return OBJECT_MAPPER.readValue(json, typeReference);
    }
}
