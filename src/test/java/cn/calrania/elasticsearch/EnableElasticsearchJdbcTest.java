/*
 * Starts an HTTP stub that accepts only elastic/secret, then loads ExampleApplication against it
 * three times. With no credentials the context must still start, with the right password health
 * must be UP with details, and with a wrong one DOWN.
 */
package cn.calrania.elasticsearch;

import static org.assertj.core.api.Assertions.assertThat;

import cn.calrania.elasticsearch.component.EsDataSourceHealthIndicator;
import stubs.EsStub;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

class EnableElasticsearchJdbcTest {

    @Test
    void healthFollowsCredentials() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server address
        // for the URL.
        var server = EsStub.start(0, "elastic", "secret");
        var runner = new ApplicationContextRunner()
                .withUserConfiguration(ExampleApplication.class)
                .withPropertyValues("spring.datasource.url=jdbc:elasticsearch://localhost:" + server.getAddress().getPort());
        runner.run(context -> assertThat(context).hasNotFailed());
        // withPropertyValues returns a new runner, so reassigning here shares the username with
        // both later runs while each password stays in its own run.
        runner = runner.withPropertyValues("spring.datasource.username=elastic");
        runner.withPropertyValues("spring.datasource.password=secret").run(context -> assertThat(
                context.getBean(EsDataSourceHealthIndicator.class).health())
                .hasToString("UP {database=Elasticsearch, health=true}"));
        runner.withPropertyValues("spring.datasource.password=wrong").run(context -> assertThat(
                context.getBean(EsDataSourceHealthIndicator.class).health().getStatus()).hasToString("DOWN"));
        server.stop(0);
    }
}
