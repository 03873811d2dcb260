package com.meta.inject.generate;

import com.meta.injection.metaannotation.MetaKindDesc;
import com.meta.injection.metainjection.kinddesc.MetaKindDescInterface;
import com.meta.xyx.provider.GuideAnalyticsConstants;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * The kind descriptions: each String constant marked {@link MetaKindDesc} maps its value (the
 * kind) to the annotation's text.
 */
public class $$MetaKindDesc implements MetaKindDescInterface {
    private static final Class<?>[] ANNOTATED = {GuideAnalyticsConstants.class};

    @Override
    public void initialization(Map<String, String> map) {
        for (Class<?> type : ANNOTATED) {
            for (Field field : type.getDeclaredFields()) {
                MetaKindDesc desc = field.getAnnotation(MetaKindDesc.class);
                if (desc != null && Modifier.isStatic(field.getModifiers())) {
                    try {
                        map.put(String.valueOf(field.get(null)), desc.value());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
