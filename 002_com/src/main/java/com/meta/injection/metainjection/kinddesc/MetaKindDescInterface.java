package com.meta.injection.metainjection.kinddesc;

import java.util.Map;

/**
 * Fills the kind-to-description map of {@link MetaKindDesc}.
 */
public interface MetaKindDescInterface {
    void initialization(Map<String, String> map);
}
