/*
 * Copies the configured username and password from Spring Boot's DataSourceProperties into any
 * ElasticsearchDataSource bean once that bean is initialized, and leaves every other bean
 * unchanged. Spring calls postProcessAfterInitialization for each bean, and only a matching bean
 * gets a new Properties object holding whichever credentials are non-null.
 */
package cn.calrania.elasticsearch.component;

import com.amazon.opendistroforelasticsearch.jdbc.ElasticsearchDataSource;

import java.sql.SQLException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;

/**
 * beanpostProcessor 初始化dataSource
 */
public class EsDataSourceBeanPostProcessor implements BeanPostProcessor {

    private final static Logger LOGGER = LoggerFactory.getLogger(EsDataSourceBeanPostProcessor.class);
    DataSourceProperties dataSourceProperties;

    public EsDataSourceBeanPostProcessor(DataSourceProperties dataSourceProperties) {
        this.dataSourceProperties = dataSourceProperties;
    }

    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        if (bean instanceof ElasticsearchDataSource) {
            ElasticsearchDataSource dataSource = (ElasticsearchDataSource) bean;
            Properties properties = new Properties();
            // Null values are skipped because Properties, being a Hashtable, throws
            // NullPointerException on a null value; with neither credential set, an empty
            // Properties is still applied.
            if (dataSourceProperties.getUsername() != null) {
                properties.put("user", dataSourceProperties.getUsername());
            }
            if (dataSourceProperties.getPassword() != null) {
                properties.put("password", dataSourceProperties.getPassword());
            }
            // A failure to apply the properties is only logged, so context startup goes on and the
            // same bean is still returned.
            try {
                dataSource.setProperties(properties);
            } catch (SQLException e) {
                LOGGER.error(e.getMessage(),e);
            }
            return dataSource;
        }
        return bean;
    }

}
