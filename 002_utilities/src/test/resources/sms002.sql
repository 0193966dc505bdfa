-- Sample data of operator 002's database.
INSERT INTO operadora VALUES ('002', 'sms002', 'Operadora Dois', TRUE);
INSERT INTO menu VALUES ('VENDAS', 'ADMIN', '1 Cadastro', '/cadastro'), ('VENDAS', 'VENDEDOR', '2 Proposta', '/proposta');
