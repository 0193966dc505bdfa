/*
 * Sends an audit entry as a JMS object message, paired with a database service name, through one
 * shared client. It hands the queue factory name and queue name declared below to the inherited
 * send method.
 */
package br.com.syvania.netsms.utilities.auditoria;

import br.com.syvania.framework.core.jms.JMSMessageQueueClient;
import br.com.syvania.framework.core.jms.ObjectMessageCreator;

import javax.jms.JMSException;

public class NETSMSLogAuditoriaClient extends JMSMessageQueueClient{

    /**
     * Created when the class loads; the private constructor makes this the only instance that
     * getInstance hands out.
     */
    private static NETSMSLogAuditoriaClient instanceAuditoriaClient = new NETSMSLogAuditoriaClient();

    private NETSMSLogAuditoriaClient(){}

    public static NETSMSLogAuditoriaClient getInstance(){
        return instanceAuditoriaClient;
    }

    public void sendLogAuditoria(NETSMSLogAuditoria logAuditoria, String dbService) {

        try {

            ObjectMessageCreator messageCreator = new ObjectMessageCreator(logAuditoria, dbService);

            super.sendMessage(messageCreator, QUEUE_FACTORY_LOG, QUEUE_JNDI_LOG);

        } catch (JMSException e) {
            // A JMS failure is only logged, together with the entry's toString, so callers are
            // never told that the audit entry was not sent.
            log.error("Error during sending the message to the Auditor JMS Server. Message " + logAuditoria.toString(), e);
        }
    }

    /**
     * This name is passed to sendMessage as the factory argument, and QUEUE_JNDI_LOG as the
     * destination.
     */
    public static final String QUEUE_FACTORY_LOG = "qcf/novosms";
    public static final String QUEUE_JNDI_LOG = "jms/auditoria";
}
