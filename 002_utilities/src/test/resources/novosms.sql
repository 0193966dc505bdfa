-- Sample data of the central database. Operator 000 is inactive and its database is not bound.
INSERT INTO operadora VALUES ('000', 'sms000', 'Operadora Zero', FALSE), ('001', 'sms001', 'Operadora Um', TRUE),
    ('002', 'sms002', 'Operadora Dois', TRUE);
INSERT INTO usuario VALUES ('ana', 'Ana', 'ana123', TRUE), ('bia', 'Bia', 'bia123', TRUE), ('caio', 'Caio', 'caio123', FALSE);
INSERT INTO usuario_perfil VALUES ('ana', 'VENDAS', 'ADMIN', '001'), ('ana', 'VENDAS', 'VENDEDOR', '002'),
    ('ana', 'VENDAS', 'ADMIN', '000'), ('ana', 'ATENDER', 'ATENDENTE', '001'), ('bia', 'ATENDER', 'ATENDENTE', '002'),
    ('caio', 'VENDAS', 'VENDEDOR', '001');
INSERT INTO menu VALUES ('VENDAS', 'ADMIN', '1 Cadastro', '/cadastro'), ('VENDAS', 'VENDEDOR', '2 Proposta', '/proposta'),
    ('VENDAS', 'ADMIN', '3 Relatorio', '/relatorio'), ('ATENDER', 'ATENDENTE', '1 Ocorrencia', '/ocorrencia');
