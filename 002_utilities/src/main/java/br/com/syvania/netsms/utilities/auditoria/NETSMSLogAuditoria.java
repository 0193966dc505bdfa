/*
 * Holds one audit record as a serializable transfer object, built ready to send; toString shows
 * all four fields, with the action rendered by AcaoEnum's own toString.
 */
package br.com.syvania.netsms.utilities.auditoria;

import br.com.syvania.framework.core.bean.BaseTransferObject;
import br.com.syvania.netsms.utilities.auditoria.types.AcaoEnum;

import java.util.Date;

/**
 * Audit record sent by NETSMSLogAuditoriaClient: which action a user did, when, and a description.
 */
public class NETSMSLogAuditoria implements BaseTransferObject {

    private static final long serialVersionUID = 1L;

    private AcaoEnum acao;
    private String login;
    private String descricao;
    private Date data;

    public NETSMSLogAuditoria(AcaoEnum acao, String login, String descricao) {
        this.acao = acao;
        this.login = login;
        this.descricao = descricao;
        // The timestamp is taken when the record is built, not when it is sent or received from
        // the queue.
        this.data = new Date();
    }

    public AcaoEnum getAcao() {
        return acao;
    }

    public String getLogin() {
        return login;
    }

    @Override
    public String toString() {
        return "acao = [" + acao + "] login = " + login + " descricao = " + descricao + " data = " + data;
    }
}
