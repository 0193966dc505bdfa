/*
 * Checks AcaoEnum's lookup by name, its toString text, and that Java serialization of a constant
 * comes back as the identical constant, using the constant whose name holds a non-ASCII letter.
 */
package br.com.syvania.netsms.utilities.auditoria.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class AcaoEnumTest {

    @Test
    public void looksUpByNameIncludingTheNonAsciiConstant() {
        AcaoEnum politica = AcaoEnum.valueOf("ALTERACAO_DE_POL\u00edTICA_PRECO");
        assertEquals(3013, politica.getId());
        assertEquals("ALTERACAO DE POL\u00cdTICA PRECO", politica.getTipo());
        assertSame(GrupoAcaoEnum.FATURAR, politica.getGrupoAcao());
    }

    @Test
    public void toStringDescribesIdTipoAndGroup() {
        assertEquals("id = 1003 tipo = LOGIN OK grupo = ACESSO", AcaoEnum.LOGIN_OK.toString());
    }

    @Test
    public void serializedConstantReadsBackAsTheSameConstant() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(AcaoEnum.ALTERACAO_DE_POL\u00edTICA_PRECO);
        out.close();
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // assertSame rather than assertEquals: an enum constant is deserialized by its name and
        // resolved to the existing instance, not rebuilt as a copy.
        assertSame(AcaoEnum.ALTERACAO_DE_POL\u00edTICA_PRECO, read);
    }
}
