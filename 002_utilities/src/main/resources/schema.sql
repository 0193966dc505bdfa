-- The one schema of every database: the central one (novosms) and each operator's.
CREATE TABLE operadora (cid_contrato VARCHAR(10) PRIMARY KEY, db_service VARCHAR(30), nome VARCHAR(60), ativo BOOLEAN);
CREATE TABLE usuario (login VARCHAR(30) PRIMARY KEY, nome VARCHAR(60), senha VARCHAR(60), ativo BOOLEAN);
CREATE TABLE usuario_perfil (login VARCHAR(30), sistema VARCHAR(30), perfil VARCHAR(30), cid_contrato VARCHAR(10));
CREATE TABLE menu (sistema VARCHAR(30), perfil VARCHAR(30), item VARCHAR(60), acao VARCHAR(100));
