-- Fixture of the DradeVo tests: user probaErabiltzailea and the rows their assertions count.
DELETE FROM Erabiltzailea WHERE Erabiltzaile_izena='probaErabiltzailea';
DELETE FROM Konfigurazioa WHERE Erabiltzaile_izena='probaErabiltzailea';
DELETE FROM Tweet WHERE Erabiltzaile_izena='probaErabiltzailea';
DELETE FROM MezuZuzenak WHERE Erabiltzaile_izena='probaErabiltzailea';
DELETE FROM Orriak_kontrolatu WHERE Erabiltzaile_izena='probaErabiltzailea';
INSERT INTO Erabiltzailea VALUES ('probaErabiltzailea', SHA1('proba'));
INSERT INTO Konfigurazioa (Erabiltzaile_izena, AccessToken, AccessTokenSecret, Euskera) VALUES ('probaErabiltzailea', 'a', 'b', 'bai');
INSERT INTO Tweet (IdTweet, Erabiltzaile_izena, Norena, Testua, Data, Tweeta) SELECT 1000+seq, 'probaErabiltzailea', 'probaErabiltzailea', 'tweet', FROM_UNIXTIME(1330000000+seq*1000), 'bai' FROM seq_1_to_55;
INSERT INTO Tweet (IdTweet, Erabiltzaile_izena, Norena, Testua, Data, RT) SELECT 2000+seq, 'probaErabiltzailea', 'beste', 'rt', FROM_UNIXTIME(1330000000+seq*1000), 'bai' FROM seq_1_to_32;
INSERT INTO Tweet (IdTweet, Erabiltzaile_izena, Norena, Testua, Data, Faboritoa) SELECT 3000+seq, 'probaErabiltzailea', 'beste', 'fav', FROM_UNIXTIME(1330000000+seq*1000), 'bai' FROM seq_1_to_39;
INSERT INTO Tweet (IdTweet, Erabiltzaile_izena, Norena, Testua, Data, Mentzioa) SELECT 4000+seq, 'probaErabiltzailea', 'beste', 'mention', FROM_UNIXTIME(1330000000+seq*1000), 'bai' FROM seq_1_to_66;
INSERT INTO MezuZuzenak (IdMezuZuzenak, Erabiltzaile_izena, NorkIdatzia, NoriBidalia, Testua, Data) SELECT 5000+seq, 'probaErabiltzailea', 'probaErabiltzailea', 'beste', 'sent', FROM_UNIXTIME(1330000000+seq*1000) FROM seq_1_to_33;
INSERT INTO MezuZuzenak (IdMezuZuzenak, Erabiltzaile_izena, NorkIdatzia, NoriBidalia, Testua, Data) SELECT IF(seq=1, 251476841683103744, 6000+seq), 'probaErabiltzailea', 'beste', 'probaErabiltzailea', 'received', FROM_UNIXTIME(1330000000+seq*1000) FROM seq_1_to_6;
INSERT INTO Orriak_kontrolatu (Erabiltzaile_izena, Tweeta_mota, Kopia_eguna, Azken_orria, Aukera) VALUES
 ('probaErabiltzailea', 'Tweeta', NOW(), 4, 'azkenKopiatik'), ('probaErabiltzailea', 'RT', NOW(), 4, 'azkenKopiatik'),
 ('probaErabiltzailea', 'Faboritoa', NOW(), 4, 'azkenKopiatik'), ('probaErabiltzailea', 'Mentzioa', NOW(), 4, 'azkenKopiatik'),
 ('probaErabiltzailea', 'bidalitakoa', NOW(), 3, 'azkenKopiatik'), ('probaErabiltzailea', 'jasotakoa', NOW(), 3, 'azkenKopiatik');
