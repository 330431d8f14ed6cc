/*
 * Builds the JDBC DataSource for Elasticsearch from the spring.datasource properties. It also
 * registers a bean post-processor that gets those same properties, and a health indicator that
 * wraps the DataSource bean.
 */
package cn.calrania.elasticsearch.config;

import cn.calrania.elasticsearch.component.EsDataSourceBeanPostProcessor;
import cn.calrania.elasticsearch.component.EsDataSourceHealthIndicator;
import com.amazon.opendistroforelasticsearch.jdbc.ElasticsearchDataSource;

import java.sql.SQLException;

import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(DataSourceProperties.class)
public class EsDataSourceConfig {

    @Bean
    public DataSource dataSource(DataSourceProperties dataSourceProperties) throws SQLException {
        ElasticsearchDataSource dataSource = new ElasticsearchDataSource();
        // Only the URL is copied onto the data source here. This method does not set the username
        // or password from the same properties.
        dataSource.setUrl(dataSourceProperties.getUrl());
        return dataSource;
    }

    @Bean
    public static EsDataSourceBeanPostProcessor esDataSourceBeanPostProcessor(DataSourceProperties dataSourceProperties) {
        return new EsDataSourceBeanPostProcessor(dataSourceProperties);
    }

    /** Replaces Spring Boot's db health check. */
    @Bean
    public EsDataSourceHealthIndicator dbHealthIndicator(DataSource dataSource) {
        return new EsDataSourceHealthIndicator(dataSource);
    }
}
