-- Read-only resource database resdb, built by the build with Derby's ij (see pom.xml).
-- VALORI_AMMISSIBILI: the admissible values of each list; CODICE_ISA is null for the lists of every model.
-- the DROP empties a database left by an earlier build; on a new one it only logs an error
DROP TABLE VALORI_AMMISSIBILI;
CREATE TABLE VALORI_AMMISSIBILI (
	ID INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
	CODICE_ISA VARCHAR(5),
	NOME_LISTA VARCHAR(30) NOT NULL,
	CODICE VARCHAR(20) NOT NULL
);
CREATE INDEX VALORI_AMMISSIBILI_LISTA ON VALORI_AMMISSIBILI (NOME_LISTA, CODICE_ISA);

-- with autocommit on, ij would run each EXECUTE for its first row only
AUTOCOMMIT OFF;
PREPARE VALORE_GENERALE AS 'INSERT INTO VALORI_AMMISSIBILI (NOME_LISTA, CODICE) VALUES (?, ?)';
EXECUTE VALORE_GENERALE USING 'VALUES (''MODELLI'', ''AK99U''), (''MODELLI'', ''AG99U''), (''MODELLI'', ''AM99U'')';
EXECUTE VALORE_GENERALE USING 'VALUES (''CATASTALI'', ''A944''), (''CATASTALI'', ''D612''), (''CATASTALI'', ''F205''),
	(''CATASTALI'', ''F839''), (''CATASTALI'', ''G273''), (''CATASTALI'', ''H501''), (''CATASTALI'', ''L219'')';
EXECUTE VALORE_GENERALE USING 'VALUES (''REGIONI'', ''01''), (''REGIONI'', ''02''), (''REGIONI'', ''03''), (''REGIONI'', ''04''),
	(''REGIONI'', ''05''), (''REGIONI'', ''06''), (''REGIONI'', ''07''), (''REGIONI'', ''08''), (''REGIONI'', ''09''),
	(''REGIONI'', ''10''), (''REGIONI'', ''11''), (''REGIONI'', ''12''), (''REGIONI'', ''13''), (''REGIONI'', ''14''),
	(''REGIONI'', ''15''), (''REGIONI'', ''16''), (''REGIONI'', ''17''), (''REGIONI'', ''18''), (''REGIONI'', ''19''),
	(''REGIONI'', ''20''), (''REGIONI'', ''21'')';

PREPARE VALORE_MODELLO AS 'INSERT INTO VALORI_AMMISSIBILI (CODICE_ISA, NOME_LISTA, CODICE) VALUES (?, ?, ?)';
EXECUTE VALORE_MODELLO USING 'VALUES (''AK99U'', ''ATTIVITA_IMPRESA'', ''702209''), (''AK99U'', ''ATTIVITA_IMPRESA'', ''731102''),
	(''AK99U'', ''ATTIVITA_AUTONOMO'', ''692011''), (''AK99U'', ''ATTIVITA_AUTONOMO'', ''702209''), (''AK99U'', ''ATTIVITA_AUTONOMO'', ''855920''),
	(''AG99U'', ''ATTIVITA_IMPRESA'', ''471100''), (''AG99U'', ''ATTIVITA_IMPRESA'', ''472100''),
	(''AM99U'', ''ATTIVITA_AUTONOMO'', ''711210''), (''AM99U'', ''ATTIVITA_AUTONOMO'', ''859009'')';
EXECUTE VALORE_MODELLO USING 'VALUES (''AK99U'', ''TIPOLOGIE_INCARICO'', ''01''), (''AK99U'', ''TIPOLOGIE_INCARICO'', ''02''),
	(''AK99U'', ''TIPOLOGIE_INCARICO'', ''03'')';

COMMIT;

-- a classpath database opens only after a clean shutdown
CONNECT 'jdbc:derby:;shutdown=true';
