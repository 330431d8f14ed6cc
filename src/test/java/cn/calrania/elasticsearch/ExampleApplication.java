/*
 * Minimal Spring Boot application with Elasticsearch JDBC enabled. Run on its own, it starts the
 * context and prints the health indicator's current result.
 */
package cn.calrania.elasticsearch;

import cn.calrania.elasticsearch.component.EsDataSourceHealthIndicator;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@EnableElasticsearchJdbc
public class ExampleApplication {

    public static void main(String[] args) {
        System.out.println(SpringApplication.run(ExampleApplication.class, args)
                .getBean(EsDataSourceHealthIndicator.class).health());
    }
}
