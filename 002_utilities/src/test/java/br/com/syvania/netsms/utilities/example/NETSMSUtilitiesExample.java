package br.com.syvania.netsms.utilities.example;

import br.com.syvania.framework.auth.util.jaas.BaseUser;
import br.com.syvania.netsms.utilities.auditoria.NETSMSLogAuditoria;
import br.com.syvania.netsms.utilities.auditoria.NETSMSLogAuditoriaClient;
import br.com.syvania.netsms.utilities.auditoria.types.AcaoEnum;
import br.com.syvania.netsms.utilities.operator.bean.OperatorDTO;
import br.com.syvania.netsms.utilities.security.facade.impl.NETSMSSecurityEJB;
import br.com.syvania.netsms.utilities.security.facade.impl.NETSMSSecurityEJBHome;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Properties;

import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.h2.jdbcx.JdbcDataSource;

/**
 * The start command. It does the host's part, starting in this JVM OpenEJB embedded (which deploys
 * 002_utilities by its ejb-jar.xml), an H2 database for novosms and each operator, and an ActiveMQ
 * broker for the audit queue, and binding their names; then it acts as a caller of the security
 * facade and the audit queue client. Arguments: login, password, system.
 */
public class NETSMSUtilitiesExample {

    private static Context context;

    /**
     * Starts the hosts once a JVM and gives the container's context, where every name is bound.
     */
    public static synchronized Context startHost() throws Exception {
        if (context == null) {
            BrokerService broker = new BrokerService();
            broker.setBrokerName("auditoria");
            broker.setPersistent(false);
            broker.setUseJmx(false);
            broker.start();
            Properties properties = new Properties();
            properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
            properties.put("openejb.deployments.classpath.include", ".*002_utilities.*");
            context = new InitialContext(properties);
            for (String dbService : new String[] {"novosms", "sms001", "sms002"}) {
                context.bind("jdbc/" + dbService, database(dbService));
            }
            ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://auditoria?create=false");
            factory.setTrustedPackages(Arrays.asList("br.com.syvania.netsms", "java.lang", "java.util"));
            context.bind(NETSMSLogAuditoriaClient.QUEUE_FACTORY_LOG, factory);
            context.bind(NETSMSLogAuditoriaClient.QUEUE_JNDI_LOG, new ActiveMQQueue("auditoria"));
        }
        return context;
    }

    /** An in-memory database kept for the run, loaded with the schema and its sample data. */
    private static DataSource database(String dbService) throws Exception {
        JdbcDataSource dataSource = new JdbcDataSource();
        dataSource.setURL("jdbc:h2:mem:" + dbService + ";DB_CLOSE_DELAY=-1");
        Connection connection = dataSource.getConnection();
        try {
            connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
            connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/" + dbService + ".sql'");
        } finally {
            connection.close();
        }
        return dataSource;
    }

    /**
     * Reads the next message from the audit queue, as the audit server would; null when none comes
     * within the timeout.
     */
    public static ObjectMessage receiveAuditoria(long timeout) throws Exception {
        Context context = startHost();
        QueueConnectionFactory factory = (QueueConnectionFactory) context.lookup(NETSMSLogAuditoriaClient.QUEUE_FACTORY_LOG);
        QueueConnection connection = factory.createQueueConnection();
        try {
            connection.start();
            Queue queue = (Queue) context.lookup(NETSMSLogAuditoriaClient.QUEUE_JNDI_LOG);
            ObjectMessage message = (ObjectMessage) connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE)
                    .createReceiver(queue).receive(timeout);
            if (message != null) {
                message.getObject(); // read the record while the connection is open
            }
            return message;
        } finally {
            connection.close();
        }
    }

    public static void main(String[] args) throws Exception {
        String login = args[0];
        String password = args[1];
        String system = args[2];
        NETSMSSecurityEJBHome home = (NETSMSSecurityEJBHome) startHost().lookup(NETSMSSecurityEJBHome.JNDI_NAME);
        NETSMSSecurityEJB security = home.create();

        boolean valid = security.validateUser(login, password);
        System.out.println("validateUser(" + login + "): " + valid);
        System.out.println("validateUser(" + system + ", " + login + "): " + security.validateUser(system, login, password));
        for (Object operator : security.searchOperadorasParaUsuario(login)) {
            OperatorDTO dto = (OperatorDTO) operator;
            System.out.println("operator: " + dto.getCidContrato() + " " + dto.getDbService() + " " + dto.getNameOperator());
        }
        System.out.println("menu of " + system + ": " + security.getMenu(login, system));
        BaseUser user = security.getBaseUser(login, false);
        System.out.println("user: " + (user == null ? "none" : user.getName() + " with roles " + user.getRoles()));

        NETSMSLogAuditoriaClient.getInstance().sendLogAuditoria(
                new NETSMSLogAuditoria(valid ? AcaoEnum.LOGIN_OK : AcaoEnum.LOGIN_INVALIDO, login, "login check"), "novosms");
        ObjectMessage message = receiveAuditoria(5000);
        System.out.println("audit record from the queue: " + message.getObject()
                + " dbService = " + message.getStringProperty("dbService"));
    }
}
