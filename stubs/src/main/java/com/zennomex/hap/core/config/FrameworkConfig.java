/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.core.config;

import com.github.pagehelper.PageInterceptor;
import com.zennomex.hap.core.annotation.FreeMarkerBean;
import com.zennomex.hap.system.dto.ResponseData;

import freemarker.template.TemplateModelException;

import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.MethodParameter;
import org.springframework.web.method.support.HandlerMethodReturnValueHandler;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.i18n.SessionLocaleResolver;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;
import org.springframework.web.servlet.mvc.method.annotation.RequestResponseBodyMethodProcessor;

/**
 * What the framework adds to Spring MVC and MyBatis: paging, the session's language, JSON for
 * every handler that returns ResponseData, and each bean marked FreeMarkerBean for the views.
 */
@Configuration
public class FrameworkConfig implements WebMvcConfigurer {

    private final ObjectProvider<HttpMessageConverters> converters;

    public FrameworkConfig(ObjectProvider<HttpMessageConverters> converters) {
        this.converters = converters;
    }

    @Bean
    public PageInterceptor pageInterceptor() {
        PageInterceptor interceptor = new PageInterceptor();
        Properties properties = new Properties();
        properties.setProperty("helperDialect", "mysql");
        interceptor.setProperties(properties);
        return interceptor;
    }

    @Bean
    public LocaleResolver localeResolver() {
        SessionLocaleResolver resolver = new SessionLocaleResolver();
        resolver.setDefaultLocale(Locale.SIMPLIFIED_CHINESE);
        return resolver;
    }

    /**
     * Views call each bean marked FreeMarkerBean by its bean name, a FreeMarker shared variable.
     */
    @Bean
    public SmartInitializingSingleton freeMarkerBeans(ApplicationContext context, FreeMarkerConfigurer configurer) {
        return () -> {
            try {
                configurer.getConfiguration().setSharedVariables(context.getBeansWithAnnotation(FreeMarkerBean.class));
            } catch (TemplateModelException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    @Override
    public void addReturnValueHandlers(List<HandlerMethodReturnValueHandler> handlers) {
        handlers.add(new RequestResponseBodyMethodProcessor(converters.getObject().getConverters()) {
            @Override
            public boolean supportsReturnType(MethodParameter returnType) {
                return ResponseData.class.isAssignableFrom(returnType.getParameterType());
            }
        });
    }
}
