-- Seed rows. MERGE keeps every start idempotent. Both users' password is 0000 (EMPASS as Encipher stores it).

MERGE INTO SYS_DEPART (DEPARTID, DEPARTNAME) KEY (DEPARTID) VALUES ('D', 'Head office');

-- the administrator (TYPE 1) and the web-service client (TYPE 2, called from this machine)
MERGE INTO SYS_USER (CODE, EMID, EMNAME, EMSEX, EMDEPART, EMPASS, BEFORETIME, TYPE, REGDATE, PAGESIZE, REMOTE_IP, O_ENABLE)
  KEY (CODE) VALUES ('D001', 'admin', 'Administrator', 'M', 'D', '?f?f?f?fQmNnJxMc', TIMESTAMP '2024-01-01 00:00:00', '1',
  TIMESTAMP '2024-01-01 00:00:00', '20', NULL, 'N');
MERGE INTO SYS_USER (CODE, EMID, EMNAME, EMSEX, EMDEPART, EMPASS, BEFORETIME, TYPE, REGDATE, PAGESIZE, REMOTE_IP, O_ENABLE)
  KEY (CODE) VALUES ('D002', 'service', 'Web service client', 'M', 'D', '?f?f?f?fQmNnJxMc', TIMESTAMP '2024-01-01 00:00:00', '2',
  TIMESTAMP '2024-01-01 00:00:00', '20', '127.0.0.1', 'Y');

-- the administrators' group, holding the administrator
MERGE INTO SYS_GROUP (G_ID, G_NAME, G_TITLE, G_SORT, G_STATE) KEY (G_ID) VALUES ('G001', 'Administrators', 'System administrators', 1, 1);
MERGE INTO SYS_GROUP_USER (GU, G_ID, CODE) KEY (GU) VALUES (1, 'G001', 'D001');

-- menus: module type MT01 (top), module M01 (left, second level), modules under M01 (third level)
MERGE INTO SYS_MODULETYPE (MT_ID, MT_NAME, MT_SORT) KEY (MT_ID) VALUES ('MT01', 'System', 1);
MERGE INTO SYS_MODULE (M_ID, M_NAME, M_URL, MT_ID, M_PARENT, M_SORT) KEY (M_ID) VALUES
  ('M01', 'Administration', NULL, 'MT01', NULL, 1),
  ('M0101', 'Users', 'interimAction.action?url=user', 'MT01', 'M01', 1),
  ('M0102', 'Departments', 'interimAction.action?url=depart', 'MT01', 'M01', 2),
  ('M0103', 'Groups', 'interimAction.action?url=group', 'MT01', 'M01', 3),
  ('M0104', 'Modules', 'interimAction.action?url=module', 'MT01', 'M01', 4),
  ('M0105', 'Module types', 'interimAction.action?url=moduleType', 'MT01', 'M01', 5),
  ('M0106', 'Login log', 'interimAction.action?url=log', 'MT01', 'M01', 6);
MERGE INTO SYS_GROUP_MODULE (GM, G_ID, M_ID) KEY (GM) VALUES
  (1, 'G001', 'M01'), (2, 'G001', 'M0101'), (3, 'G001', 'M0102'), (4, 'G001', 'M0103'),
  (5, 'G001', 'M0104'), (6, 'G001', 'M0105'), (7, 'G001', 'M0106');

-- the file-transfer interface methods, granted to the web-service client
MERGE INTO SRV_SERVICE_INFO (UUID, NAME, CLASSNAME, METHOD, DESCRIPTION, CREATE_TIME, CREATE_USER, UPDATE_TIME, UPDATE_USER)
  KEY (UUID) VALUES
  ('fts-upload', 'File upload', 'com.zallarix.service.FileTransferService', 'upload', NULL,
   TIMESTAMP '2024-01-01 00:00:00', 'D001', TIMESTAMP '2024-01-01 00:00:00', 'D001'),
  ('fts-download', 'File download', 'com.zallarix.service.FileTransferService', 'download', NULL,
   TIMESTAMP '2024-01-01 00:00:00', 'D001', TIMESTAMP '2024-01-01 00:00:00', 'D001');
MERGE INTO SRV_PERSON_I (UUID, P_UUID, I_UUID) KEY (UUID) VALUES
  ('pi-upload', 'D002', 'fts-upload'), ('pi-download', 'D002', 'fts-download');
