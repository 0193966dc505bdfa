-- Sample data of operator 001's database.
INSERT INTO operadora VALUES ('001', 'sms001', 'Operadora Um', TRUE);
INSERT INTO menu VALUES ('VENDAS', 'ADMIN', '1 Cadastro', '/cadastro');
