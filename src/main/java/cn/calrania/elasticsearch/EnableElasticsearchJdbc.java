/*
 * Marker annotation for a configuration class: placing it on a type makes Spring import
 * EsDataSourceConfig and register the beans that class defines.
 */
package cn.calrania.elasticsearch;

import cn.calrania.elasticsearch.config.EsDataSourceConfig;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({EsDataSourceConfig.class})
public @interface EnableElasticsearchJdbc {
}
