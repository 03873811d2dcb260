package com.meta.injection.metainjection.errcode;

import java.util.Map;

/**
 * Fills the name-to-code map of {@link MetaErrCode}.
 */
public interface MetaErrCodeInterface {
    void initialization(Map<String, Integer> map);
}
