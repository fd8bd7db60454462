-- Ralnetia database schema. Loading it again keeps existing data.
CREATE TABLE IF NOT EXISTS Erabiltzailea (
  Erabiltzaile_izena VARCHAR(50) NOT NULL PRIMARY KEY,
  pasahitza VARCHAR(40) NOT NULL
);

CREATE TABLE IF NOT EXISTS Konfigurazioa (
  Erabiltzaile_izena VARCHAR(50) NOT NULL PRIMARY KEY,
  AccessToken VARCHAR(100),
  AccessTokenSecret VARCHAR(100),
  Euskera VARCHAR(3) NOT NULL DEFAULT 'ez',
  Gaztelera VARCHAR(3) NOT NULL DEFAULT 'ez',
  Ingelera VARCHAR(3) NOT NULL DEFAULT 'ez',
  Alemaniera VARCHAR(3) NOT NULL DEFAULT 'ez'
);

CREATE TABLE IF NOT EXISTS KonfigurazioApp (
  ConsumerKey VARCHAR(100) NOT NULL PRIMARY KEY,
  ConsumerSecret VARCHAR(100) NOT NULL
);

CREATE TABLE IF NOT EXISTS Tweet (
  IdTweet BIGINT NOT NULL,
  Erabiltzaile_izena VARCHAR(50) NOT NULL,
  Norena VARCHAR(50),
  Testua TEXT,
  Data DATETIME,
  Tweeta VARCHAR(3) NOT NULL DEFAULT 'ez',
  RT VARCHAR(3) NOT NULL DEFAULT 'ez',
  Mentzioa VARCHAR(3) NOT NULL DEFAULT 'ez',
  Faboritoa VARCHAR(3) NOT NULL DEFAULT 'ez',
  KopiaMomentua DATETIME,
  PRIMARY KEY (IdTweet, Erabiltzaile_izena)
);

CREATE TABLE IF NOT EXISTS MezuZuzenak (
  IdMezuZuzenak BIGINT NOT NULL,
  Erabiltzaile_izena VARCHAR(50) NOT NULL,
  NorkIdatzia VARCHAR(50),
  NoriBidalia VARCHAR(50),
  Testua TEXT,
  Data DATETIME,
  KopiaMomentua DATETIME,
  PRIMARY KEY (IdMezuZuzenak, Erabiltzaile_izena)
);

CREATE TABLE IF NOT EXISTS Orriak_kontrolatu (
  Erabiltzaile_izena VARCHAR(50) NOT NULL,
  Tweeta_mota VARCHAR(20) NOT NULL,
  Kopia_eguna DATETIME,
  Azken_orria INT NOT NULL DEFAULT 1,
  Azken_id BIGINT NOT NULL DEFAULT 0,
  Aukera VARCHAR(20),
  Errorea VARCHAR(3) NOT NULL DEFAULT 'ez',
  PRIMARY KEY (Erabiltzaile_izena, Tweeta_mota)
);

-- The application's consumer key and secret (any value works with the Twitter stand-in).
INSERT IGNORE INTO KonfigurazioApp (ConsumerKey, ConsumerSecret) VALUES ('ralnetiaKey', 'ralnetiaSecret');
