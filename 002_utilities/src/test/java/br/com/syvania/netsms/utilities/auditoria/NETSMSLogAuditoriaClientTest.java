/*
 * Sends audit records through NETSMSLogAuditoriaClient to the in-JVM broker set up by
 * NETSMSUtilitiesExample.startHost, then reads them back from the queue, checking the record's
 * action and login and the dbService string property. The second test shows that a send with the
 * queue's JNDI name unbound returns normally and delivers nothing.
 */
package br.com.syvania.netsms.utilities.auditoria;

import static org.junit.Assert.*;

import br.com.syvania.netsms.utilities.auditoria.types.AcaoEnum;
import br.com.syvania.netsms.utilities.example.NETSMSUtilitiesExample;

import javax.jms.ObjectMessage;
import javax.naming.Context;

import org.junit.Test;

public class NETSMSLogAuditoriaClientTest {

    private static void assertReceived(AcaoEnum acao, String login, String dbService) throws Exception {
        // Waits up to five seconds; the record is read from the message after its connection has
        // closed.
        ObjectMessage message = NETSMSUtilitiesExample.receiveAuditoria(5000);
        NETSMSLogAuditoria record = (NETSMSLogAuditoria) message.getObject();
        assertSame(acao, record.getAcao());
        assertEquals(login, record.getLogin());
        assertEquals(dbService, message.getStringProperty("dbService"));
    }

    @Test
    public void recordsReachTheAuditQueue() throws Exception {
        NETSMSUtilitiesExample.startHost();
        NETSMSLogAuditoriaClient.getInstance().sendLogAuditoria(new NETSMSLogAuditoria(AcaoEnum.LOGIN_OK, "ana", "ok"), "novosms");
        NETSMSLogAuditoriaClient.getInstance().sendLogAuditoria(
                new NETSMSLogAuditoria(AcaoEnum.TROCA_TERMINAL, "bia", "troca"), "sms002");
        // Relies on queue order: records are read back in the order they were sent.
        assertReceived(AcaoEnum.LOGIN_OK, "ana", "novosms");
        assertReceived(AcaoEnum.TROCA_TERMINAL, "bia", "sms002");
    }

    @Test
    public void sendingWithoutTheQueueBoundReturnsWithoutThrowing() throws Exception {
        Context context = NETSMSUtilitiesExample.startHost();
        Object queue = context.lookup(NETSMSLogAuditoriaClient.QUEUE_JNDI_LOG);
        // With the name unbound the client's lookup fails; the finally binds the same queue again,
        // since every test in the JVM shares one host.
        context.unbind(NETSMSLogAuditoriaClient.QUEUE_JNDI_LOG);
        try {
            NETSMSLogAuditoriaClient.getInstance().sendLogAuditoria(new NETSMSLogAuditoria(AcaoEnum.LOGIN_OK, "ana", "ok"), "novosms");
        } finally {
            context.bind(NETSMSLogAuditoriaClient.QUEUE_JNDI_LOG, queue);
        }
        // Half a second with no message shows the failed send put nothing on the queue.
        assertNull(NETSMSUtilitiesExample.receiveAuditoria(500));
    }
}
