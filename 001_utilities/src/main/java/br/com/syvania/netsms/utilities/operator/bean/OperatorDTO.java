/*
 * Holds a database service, a contract id and an operator name as a mutable value holder with
 * getters and setters and no validation.
 */
package br.com.syvania.netsms.utilities.operator.bean;

import br.com.syvania.framework.core.bean.BaseTransferObject;

public class OperatorDTO implements BaseTransferObject {
		 
	private static final long serialVersionUID = 5395336850808336096L;
	
	private String dbService;
	private String cidContrato;
	private String nameOperator;	
	
	/**
	 * Leaves nameOperator null, so callers that need it must call setNameOperator afterwards.
	 */
	public OperatorDTO(String dbService, String cidContrato) {
		super();
		this.dbService = dbService;
		this.cidContrato = cidContrato;
	}
	
	/**
	 * Stores all three values as given, nulls included, without checks.
	 */
	public OperatorDTO(String dbService, String cidContrato,
			String nameOperator) {
		super();
		this.dbService = dbService;
		this.cidContrato = cidContrato;
		this.nameOperator = nameOperator;
	}

	public String getDbService() {
		return dbService;
	}
	
	public void setDbService(String dbService) {
		this.dbService = dbService;
	}
	
	public String getCidContrato() {
		return cidContrato;
	}
	
	public void setCidContrato(String cidContrato) {
		this.cidContrato = cidContrato;
	}

	/**
	 * Returns null if the two-argument constructor was used and no setter has run since.
	 */
	public String getNameOperator() {
		return nameOperator;
	}

	public void setNameOperator(String nameOperator) {
		this.nameOperator = nameOperator;
	}
	
}
