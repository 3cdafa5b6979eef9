/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.config;

import java.util.Collection;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.ibatis.reflection.MetaClass;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.wrapper.BeanWrapper;
import org.apache.ibatis.reflection.wrapper.ObjectWrapper;
import org.apache.ibatis.reflection.wrapper.ObjectWrapperFactory;
import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Result columns go to the property of exactly their name where the row has one: the DTOs hold
 * pairs such as goodsName and goodsname, which MyBatis alone matches without regard to case.
 */
@Component
public class ExactPropertyWrapperFactory implements ObjectWrapperFactory {

    @Autowired
    private SqlSessionFactory sqlSessionFactory;

    @PostConstruct
    public void register() {
        sqlSessionFactory.getConfiguration().setObjectWrapperFactory(this);
    }

    @Override
    public boolean hasWrapperFor(Object object) {
        return !(object instanceof Map) && !(object instanceof Collection) && !object.getClass().isArray();
    }

    @Override
    public ObjectWrapper getWrapperFor(MetaObject metaObject, Object object) {
        MetaClass metaClass = MetaClass.forClass(object.getClass(), metaObject.getReflectorFactory());
        return new BeanWrapper(metaObject, object) {
            @Override
            public String findProperty(String name, boolean useCamelCaseMapping) {
                String exact = useCamelCaseMapping && name.contains("_") ? camel(name) : name;
                return metaClass.hasSetter(exact) ? exact : super.findProperty(name, useCamelCaseMapping);
            }
        };
    }

    private static String camel(String column) {
        StringBuilder sb = new StringBuilder();
        boolean upper = false;
        for (char c : column.toLowerCase().toCharArray()) {
            if (c == '_') {
                upper = sb.length() > 0;
            } else {
                sb.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return sb.toString();
    }
}
