/*
 * Reports Elasticsearch data source health to Spring Boot Actuator by borrowing one connection and
 * checking it with isValid.
 */
package cn.calrania.elasticsearch.component;

import java.sql.Connection;

import javax.sql.DataSource;

import org.springframework.boot.actuate.health.AbstractHealthIndicator;
import org.springframework.boot.actuate.health.Health;
import org.springframework.jdbc.datasource.DataSourceUtils;

public class EsDataSourceHealthIndicator extends AbstractHealthIndicator {
    private DataSource dataSource;

    public EsDataSourceHealthIndicator(DataSource dataSource) {
        this.dataSource = dataSource;
    }
    @Override
    protected void doHealthCheck(Health.Builder builder) throws Exception {
        // Status is UP before the check, so an invalid connection shows only as health=false;
        // exceptions become DOWN in the base class.
        builder.up().withDetail("database", "Elasticsearch");
        Connection con = DataSourceUtils.getConnection(dataSource);
        boolean isHealth = false;
        try {
            // JDBC reads this timeout in seconds.
            isHealth = con.isValid(100);
        }
        finally {
            DataSourceUtils.releaseConnection(con, dataSource);
        }
        builder.withDetail("health", isHealth);
    }
}
