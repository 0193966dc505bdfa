// Stand-in for the maker's framework class, which no registry serves.
package br.com.syvania.framework.core.jms;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Session;

/**
 * Makes an object message holding the object, with the database service it belongs to as the
 * string property dbService.
 */
public class ObjectMessageCreator {

    private final Serializable object;
    private final String dbService;

    public ObjectMessageCreator(Serializable object, String dbService) {
        this.object = object;
        this.dbService = dbService;
    }

    public ObjectMessage createMessage(Session session) throws JMSException {
        ObjectMessage message = session.createObjectMessage(object);
        message.setStringProperty("dbService", dbService);
        return message;
    }
}
