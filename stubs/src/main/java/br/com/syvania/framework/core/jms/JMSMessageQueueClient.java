// Stand-in for the maker's framework class, which no registry serves.
package br.com.syvania.framework.core.jms;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends messages to a queue whose connection factory and queue are looked up by JNDI name.
 */
public class JMSMessageQueueClient {

    protected Log log = LogFactory.getLog(getClass());

    public void sendMessage(ObjectMessageCreator messageCreator, String factoryName, String queueName)
            throws JMSException {
        QueueConnectionFactory factory;
        Queue queue;
        try {
            InitialContext context = new InitialContext();
            factory = (QueueConnectionFactory) context.lookup(factoryName);
            queue = (Queue) context.lookup(queueName);
        } catch (NamingException e) {
            JMSException failure = new JMSException("JNDI lookup failed: " + e.getMessage());
            failure.setLinkedException(e);
            throw failure;
        }
        QueueConnection connection = factory.createQueueConnection();
        try {
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            session.createSender(queue).send(messageCreator.createMessage(session));
        } finally {
            connection.close();
        }
    }
}
