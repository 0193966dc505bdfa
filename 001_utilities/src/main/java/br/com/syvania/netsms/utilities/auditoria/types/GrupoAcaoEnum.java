/*
 * Defines nine fixed action-group constants; their declaration order sets each ordinal value.
 */
package br.com.syvania.netsms.utilities.auditoria.types;

import java.io.Serializable;

public enum GrupoAcaoEnum implements Serializable {
	
	CADASTRO,
	
	ACESSO,
	
	APROVISIONAR,
	
	FATURAR,
	
	ATENDER,
	
	INSTALAR,
	
	VENDER,
	
	PERFIL_DE_ACESSO,
	
	ADMINISTRATIVO,
	;

}
